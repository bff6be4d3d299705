/*
 * Subclasses Gson's TypeToken so that getType() returns the full generic type
 * BeanRequest<EasemobConversionTextEntity>; PlanRow builds one in its constructor and keeps that
 * type.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;

import com.google.gson.reflect.TypeToken;

class ConversationTypeToken extends TypeToken<BeanRequest<EasemobConversionTextEntity>> {

    ConversationTypeToken(PlanRow planrow) {
        super();
        owner = planrow;
    }

    final PlanRow owner;
}
