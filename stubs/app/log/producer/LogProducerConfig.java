// Stand-in for the Tencent Cloud CLS log producer SDK (renamed app.log.producer) class LogProducerConfig.
package app.log.producer;

import android.content.Context;

public class LogProducerConfig {
    final String endpoint;
    final String secretId;

    public LogProducerConfig(Context context, String endpoint, String secretId, String secretKey, String securityToken, String sourceIp) {
        this.endpoint = endpoint;
        this.secretId = secretId;
    }
}
