/* Part of the X5 stand-in (see QbSdk): the plain chrome client, which the platform's stands in for. */
package com.tencent.smtt.sdk;

public class WebChromeClient {
}
