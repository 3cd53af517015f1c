package com.fensaza.PrinterHost;

/**
 * What a transfer socket server (AcceptLoop, SocketRequestHandler) reports to. Each protocol's
 * listener type extends this, and the server casts it back to that type.
 */
public interface TransferCallbackHolder {
}
