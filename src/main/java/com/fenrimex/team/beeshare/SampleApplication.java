/*
 * Application entry class that enables every Tinker patch type and delegates its lifecycle to
 * SampleApplicationLike through TinkerLoader, without verifying patches on load.
 */
package com.fenrimex.team.beeshare;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class SampleApplication extends TinkerApplication{
    public SampleApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.fenrimex.team.beeshare.Tinker.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
