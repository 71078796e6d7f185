/*
 * Holds the two layout resource ids a section needs. They are filled in through a Builder and read
 * directly by SectionedRecyclerViewAdapter, in the same package, when it inflates header and item
 * rows.
 */
package com.obvario.statusdownloader.ui.main.adapters.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;

/**
 * The layouts a section inflates for its header row and for each of its item rows.
 */
public final class SectionParameters {

    /**
     * Package-private so the adapter reads it without a getter; final, so a built instance's
     * layouts never change.
     */
    final int itemResourceId;
    final int headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private int itemResourceId;
        private int headerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(@LayoutRes int itemResourceId) {
            // Returns the builder itself so calls chain, as in
            // builder().itemResourceId(a).headerResourceId(b).build().
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        /**
         * Copies the builder's current ints, so later calls on the builder don't alter an instance
         * already built.
         */
        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
