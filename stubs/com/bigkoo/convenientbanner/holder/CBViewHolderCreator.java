// Replacement for the ConvenientBanner library: makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
