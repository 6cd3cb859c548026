/*
 * Holds one region's report endpoints, set through a Builder: each setter records one value and
 * returns the builder for chaining, and build copies all six into final fields. Any value never
 * set stays null.
 */
package com.bytedance.embedapplog.util;

/**
 * The report endpoints of one region: a primary and a secondary address, their fallback lists, and the extra
 * and backup addresses.
 */
public class EndpointSet {
    private final String primary;
    private final String[] primaryList;
    private final String secondary;
    private final String[] secondaryList;
    private final String extra;
    private final String backup;

    /**
     * Copies the builder's values as they are now, so later setter calls don't reach this
     * instance; the two arrays are stored by reference, not copied, so changes to their contents
     * are still seen.
     */
    private EndpointSet(Builder builder) {
        this.primary = builder.primary;
        this.primaryList = builder.primaryList;
        this.secondary = builder.secondary;
        this.secondaryList = builder.secondaryList;
        this.extra = builder.extra;
        this.backup = builder.backup;
    }

    /**
     * Each setter overwrites any earlier value; build can be called again to make another instance
     * with the builder's current values.
     */
    public static class Builder {
        private String primary;
        private String[] primaryList;
        private String secondary;
        private String[] secondaryList;
        private String extra;
        private String backup;

        public Builder setPrimary(String primary) {
            this.primary = primary;
            return this;
        }

        public Builder setPrimaryList(String[] primaryList) {
            this.primaryList = primaryList;
            return this;
        }

        public Builder setSecondary(String secondary) {
            this.secondary = secondary;
            return this;
        }

        public Builder setSecondaryList(String[] secondaryList) {
            this.secondaryList = secondaryList;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setBackup(String backup) {
            this.backup = backup;
            return this;
        }

        public EndpointSet build() {
            return new EndpointSet(this);
        }
    }
}
