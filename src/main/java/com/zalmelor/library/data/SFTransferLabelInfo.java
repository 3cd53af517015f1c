package com.zalmelor.library.data;

import java.util.List;

/**
 * One label format as a B-plus PC program sends it (its XML turned to JSON): size, a barcode field
 * and text fields. Field names follow the XML.
 */
public class SFTransferLabelInfo {
    public LabelBean Label;

    public static class LabelBean {
        public String id;
        public String Name;
        public SizeBean Size;
        public FrameBean Frame;

        public static class SizeBean {
            public int Width;
            public int Height;
        }

        public static class FrameBean {
            public BarcodeFieldBean BarcodeField;
            public List<TextFieldBean> TextField;

            public static class BarcodeFieldBean {
                public int Left;
                public int Top;
                public int Width;
                public int Height;
                public int Rotation;
            }

            public static class TextFieldBean {
                public int Left;
                public int Top;
                public int Width;
                public int Height;
                public int Rotation;
                public int FontSize;
                public int Bold;
                public String Alignment;
                public String FieldName;
                public String Text;
            }
        }
    }
}
