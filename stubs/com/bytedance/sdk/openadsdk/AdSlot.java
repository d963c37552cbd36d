// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: a plain
// splash ad, a coloured panel saying "广告", that shows for three seconds or until tapped and closes.
// The accepted sizes are taken and not used: the panel fills its container.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
