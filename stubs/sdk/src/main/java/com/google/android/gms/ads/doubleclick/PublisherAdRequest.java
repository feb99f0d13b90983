/*
 * Stand-in for the Ad Manager (doubleclick) PublisherAdRequest: the real ads SDK is not served by
 * any registry here. A request holds the custom targeting given to its Builder; adding a key again
 * replaces its earlier value.
 */
package com.google.android.gms.ads.doubleclick;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PublisherAdRequest {
    private final Map<String, List<String>> customTargeting;

    private PublisherAdRequest(Map<String, List<String>> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(customTargeting));
    }

    Map<String, List<String>> getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        private final Map<String, List<String>> customTargeting = new LinkedHashMap<>();

        @NonNull
        public Builder addCustomTargeting(@NonNull String key, @NonNull String value) {
            customTargeting.put(key, Collections.singletonList(value));
            return this;
        }

        @NonNull
        public Builder addCustomTargeting(@NonNull String key, @NonNull List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        @NonNull
        public PublisherAdRequest build() {
            return new PublisherAdRequest(customTargeting);
        }
    }
}
