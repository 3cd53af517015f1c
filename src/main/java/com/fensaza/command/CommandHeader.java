package com.fensaza.command;

import com.fensaza.scale.frame.ScaleStatusFrame;

/**
 * The status part of a command frame sent back to a scale (a fresh one reports "normal, no PLU").
 */
public class CommandHeader extends ScaleStatusFrame {
}
