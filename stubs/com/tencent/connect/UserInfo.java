// Stand-in for the Tencent QQ Connect SDK's UserInfo (QQ sign-in user profile). The home screen only
// declares a field of this type; QQ sign-in is a service that is not rebuilt here.
package com.tencent.connect;

public class UserInfo {
}
