package com.mitator.label_engine.library;

import java.io.Serializable;

/**
 * Where the label engine loads its template file from. An empty labelPath makes LabelManager copy
 * the bundled default template into SFLabelConstants.DIR_LABELS and use that.
 */
public class SFLabelFileParam implements Serializable {

    public String labelPath;
}
