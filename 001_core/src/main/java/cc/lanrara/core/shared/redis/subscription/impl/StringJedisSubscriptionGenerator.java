/*
 * Generator that returns the received string unchanged, for handlers that want the raw text.
 */
package cc.lanrara.core.shared.redis.subscription.impl;

import cc.lanrara.core.shared.redis.subscription.JedisSubscriptionGenerator;

public class StringJedisSubscriptionGenerator implements JedisSubscriptionGenerator<String> {

    @Override
    public String generateSubscription(String jsonString) {
        return jsonString;
    }
}
