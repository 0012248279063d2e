// Stand-in for the Smaato ad settings: the ids are kept, the banner size follows the dimension.
package com.smaato.soma;

public class AdSettings {
    private long publisherId;
    private long adspaceId;
    private AdDimension adDimension = AdDimension.DEFAULT;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    public void setAdDimension(AdDimension adDimension) {
        this.adDimension = adDimension;
    }

    public int getBannerWidth() {
        return adDimension.width;
    }

    public int getBannerHeight() {
        return adDimension.height;
    }
}
