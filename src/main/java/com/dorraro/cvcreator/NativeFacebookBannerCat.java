package com.dorraro.cvcreator;

/**
 * The editor's banner: requested the same way as every other banner.
 */
public class NativeFacebookBannerCat extends NativeFacebookBanner {
}
