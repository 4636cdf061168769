package com.baidu.appx.api;

/**
 * An AdTemplate is a set of interfaces for different Ad materials
 */
public interface AdTemplate extends AdItem, AdDisplayInfo {
    /**
     * AdMarkup gives the markup of the ad.
     */
    public interface AdMarkup {
        /**
         * AdInfo reads this from "adm" and returns an empty string when it is absent.
         */
        String getAdMarkup();
    }
    /**
     * AdImages reveal image-only Ad materials.
     */
    public interface AdImages {
        /**
         * Get the cached image path.
         * @return cache file path
         */
        String getAdImageData();
        /**
         * Get image url for ad showing.
         * @return a URL linking to an image file for ad showing.
         */
        String getAdImageUrl();
    }
    /**
     * An AdSectionList gives the style fields of an ad.
     */
    interface AdSectionList {
        /**
         * This is a local cached path, not a URL. In AdInfo it stays empty until loadImage with
         * type 2 reports a file name.
         */
        String getBgImageData();

        /**
         * AdMeta declares the same two getters, and AdInfo satisfies both with one method per key.
         */
        String getAdType();
        String getAdSource();

        /**
         * Colors are returned as raw strings without any format check, empty when absent in
         * AdInfo.
         */
        String getTextColor();
        String getBgColor();
    }
    /**
     * An AdSectionDetail adds the icon to the style fields.
     */
    interface AdSectionDetail extends AdSectionList {
        /**
         * Get the icon path of the creative.
         * @return icon image path
         */
        String getAdIconData();

        /**
         * Get the icon URL of the creative.
         * @return icon url
         */
        String getAdIconUrl();
    }
    /**
     * AdView combines all material interfaces.
     */
    public interface AdView extends AdTemplate, AdMarkup, AdImages, AdSectionDetail, AdSectionList {}

    /**
     * Get the maximum show times.
     * @return maximum show times
     */
    int getAdMaxTimes();
    /**
     * Get the refresh interval of this Ad.
     * @return interval
     */
    long getRefreshInterval();

    /**
     * Get the ad direction.
     * @return ad direction
     */
    int getAdDirection();

    /**
     * Get the attributes of current Ad materials.
     * @return attributes
     */
    int getAttr();
    /*
     * Convert current to the type of AdImages.
     * @return another interface
     */
    AdImages asImages();
    /**
     * Convert current to the type of AdSectionList.
     * @return a new interface
     */
    AdSectionList asStyle();
    /**
     * Convert current to the type of AdSectionDetail.
     * @return a new interface
     */
    AdSectionDetail asIcons();

    /**
     * Convert current to the type of AdMarkup
     * @return a new interface
     */
    AdMarkup asMarkup();
}
