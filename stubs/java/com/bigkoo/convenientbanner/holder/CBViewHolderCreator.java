// Part of a small replacement for ConvenientBanner (com.bigkoo), written for this project from its
// callers; no registry serves the library.
package com.bigkoo.convenientbanner.holder;

/** Makes a Holder for each banner page. */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
