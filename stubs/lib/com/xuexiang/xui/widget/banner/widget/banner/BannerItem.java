// Stand-in for XUI BannerItem (library not reachable here): only the members this app calls.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;
}
