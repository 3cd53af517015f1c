package com.fensaza.setupsupport;

/**
 * Controller of the quick set-up screen's steps; the screen keeps a reference to it.
 */
public class SetupController {
}
