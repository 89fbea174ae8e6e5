// Stand-in for the ConvenientBanner library's holder factory: written from this app's calls.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
