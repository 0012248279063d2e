// Stand-in for the Smaato ad settings: the placeholder banner needs no ids; its size follows the
// dimension.
package com.smaato.soma;

public class AdSettings {
    private AdDimension adDimension = AdDimension.DEFAULT;

    /**
     * Ids are dropped here, unlike Smaato's settings, which keep them.
     */
    public void setPublisherId(long publisherId) {
    }

    public void setAdspaceId(long adspaceId) {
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
