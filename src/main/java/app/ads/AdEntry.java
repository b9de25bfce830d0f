/*
 * Holds one ad placement read from configuration: its placement id and the platform label that
 * serves it.
 */
package app.ads;

class AdEntry {
    private String mId;
    private String mPlatform;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }
}
