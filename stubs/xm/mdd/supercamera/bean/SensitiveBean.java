// Stand-in for the MaoLink loss-prevention camera SDK (xm.mdd.supercamera), which no registry serves:
// the sensitive-word list the camera service answers (JSON read with Gson).
package xm.mdd.supercamera.bean;

import java.util.List;

public class SensitiveBean {

    private String code;
    private String msg;
    private String uploadUrl;
    private String channelColor;
    private String channelFont;
    private List<ListDTO> list;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getChannelColor() {
        return channelColor;
    }

    public String getChannelFont() {
        return channelFont;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }
    }
}
