/*
 * Models one media profile of a camera: its token, name, stream URI and the video, audio, PTZ and
 * extension settings that belong to it. Each setting type is a non-static inner class, and one
 * instance of each is created with the profile, so a new profile already has empty sub-objects to
 * fill through their setters.
 */
package com.fensaza.onvif.model;

public class MediaProfile {

    /**
     * Inner, not static: code outside a MediaProfile must write profile.new
     * VideoEncoderConfiguration() to create one, and each instance keeps a reference to its
     * enclosing profile.
     */
    public class VideoEncoderConfiguration {
        public String token;

        public String encoding;
        /**
         * The int fields start at 0, so 0 reads the same whether a value was never set or was set
         * to zero.
         */
        public int width;
        public int height;
        public int frameRate;

        public VideoEncoderConfiguration() {
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public void setFrameRate(int frameRate) {
            this.frameRate = frameRate;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        @Override
        public String toString() {
            return "VideoEncoderConfiguration{" +
                    "token='" + token + '\'' +
                    ", encoding='" + encoding + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", frameRate=" + frameRate +
                    '}';
        }
    }

    /**
     * Audio counterpart of VideoEncoderConfiguration; sampleRate and bitrate likewise read 0 until
     * their setters run.
     */
    public class AudioEncoderConfiguration {
        public String token;
        public String encoding;
        public int sampleRate;
        public int bitrate;

        public AudioEncoderConfiguration() {
        }

        public void setBitrate(int bitrate) {
            this.bitrate = bitrate;
        }

        public void setEncoding(String encoding) {
            this.encoding = encoding;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            return "AudioEncoderConfiguration{" +
                    "token='" + token + '\'' +
                    ", encoding='" + encoding + '\'' +
                    ", sampleRate=" + sampleRate +
                    ", bitrate=" + bitrate +
                    '}';
        }
    }

    /**
     * Stores a configuration token and a node token as plain strings; nothing here checks that
     * nodeToken matches any PtzNode.token.
     */
    public class PtzConfiguration {
        public String token;
        public String nodeToken;

        public PtzConfiguration() {
        }

        public void setNodeToken(String nodeToken) {
            this.nodeToken = nodeToken;
        }

        public void setToken(String token) {
            this.token = token;
        }

        @Override
        public String toString() {
            return "PTZConfiguration{" +
                    "token='" + token + '\'' +
                    ", nodeToken='" + nodeToken + '\'' +
                    '}';
        }
    }

    /**
     * Has a getter for name only and no toString of its own.
     */
    public class PtzNode {
        public String token;
        public String name;

        public PtzNode() {
        }

        public String getName() {
            return name;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Groups a token, URL, source token, name, width and height; none of it appears in
     * MediaProfile.toString.
     */
    public class ProfileExtension {
        public String token;
        public String url;
        public String sourceToken;
        public String name;

        public int width;
        public int height;

        public ProfileExtension() {
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSourceToken(String sourceToken) {
            this.sourceToken = sourceToken;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public String token;

    /**
     * Because each sub-object is created along with the profile, getVideoEncode, getAudioEncode,
     * getExtension, getPtzNode and getPtzConfiguration return a usable object on a fresh profile;
     * the fields are public, so callers can still replace them, null included.
     */
    public VideoEncoderConfiguration videoEncode = new VideoEncoderConfiguration();
    public AudioEncoderConfiguration audioEncode = new AudioEncoderConfiguration();

    public ProfileExtension extension = new ProfileExtension();

    public PtzNode ptzNode = new PtzNode();
    public PtzConfiguration ptzConfiguration = new PtzConfiguration();
    public String name;
    /**
     * Stored only as given by setRtspUrl; nothing in this class builds or checks it.
     */
    public String rtspUrl;

    public MediaProfile() {

    }

    public void setToken(String token) {
        this.token = token;
    }

    public AudioEncoderConfiguration getAudioEncode() {
        return audioEncode;
    }

    public PtzNode getPtzNode() {
        return ptzNode;
    }

    public PtzConfiguration getPtzConfiguration() {
        return ptzConfiguration;
    }

    public String getToken() {
        return token;
    }

    public VideoEncoderConfiguration getVideoEncode() {
        return videoEncode;
    }

    public ProfileExtension getExtension() {
        return extension;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRtspUrl(String rtspUrl) {
        this.rtspUrl = rtspUrl;
    }

    /**
     * Prints token, name, rtspUrl and the video and audio settings through their toString; the
     * extension, PTZ node and PTZ configuration are left out.
     */
    @Override
    public String toString() {
        return "MediaProfile{" +
                "token='" + token + '\'' +
                ", name='" + name + '\'' +
                ", videoEncode=" + videoEncode +
                ", audioEncode=" + audioEncode +
                ", rtspUrl='" + rtspUrl + '\'' +
                '}';
    }
}
