// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics), which no registry serves.
// The one-letter names are those its caller (App.kt) uses: m is the SDK's configuration,
// m.a() its builder, whose a(boolean) sets the one flag the caller passes and a() builds.
package com.shuwen.analytics;

public final class m {
    final boolean flag;

    private m(boolean flag) {
        this.flag = flag;
    }

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        private boolean flag;

        public Builder a(boolean flag) {
            this.flag = flag;
            return this;
        }

        public m a() {
            return new m(flag);
        }
    }
}
