// Stand-in for the Umeng social SDK's controller.UMSocialService: the share service handle; here it
// only carries its SocializeConfig (sharing itself is not rebuilt).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public interface UMSocialService {

    SocializeConfig getConfig();
}
