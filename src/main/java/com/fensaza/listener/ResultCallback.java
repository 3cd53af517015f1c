package com.fensaza.listener;

import com.zalmelor.library.SFTransferListener;

/**
 * What a scale connection reports back: the transfer listener's events (start, products received,
 * errors).
 */
public interface ResultCallback extends SFTransferListener {
}
