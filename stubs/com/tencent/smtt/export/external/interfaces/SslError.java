/* Part of the X5 stand-in (see QbSdk): an SSL error of a page. */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
