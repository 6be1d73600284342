// Stand-in for Baidu Frontia's FrontiaApplication (the social-share service's Application base class).
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
