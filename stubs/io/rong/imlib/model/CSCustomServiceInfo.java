// Stand-in for RongCloud IMLib's CSCustomServiceInfo: who asks the customer service (no service here reads it).
package io.rong.imlib.model;

public class CSCustomServiceInfo {

    public static class Builder {
        public Builder nickName(String nickName) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
