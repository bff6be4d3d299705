/*
 * Receives the verification state reply requested by requestUserVerifiedState. After the base
 * listener's handling, the response entity is cast to the receiver type, and its datas field is
 * handed to openMainActivity.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

class UserVerifiedCallback extends NetResopnseImplListener {
    final BaseChatRow row;

    UserVerifiedCallback(BaseChatRow row) {
        this.row = row;
    }

    @Override
    public <T> void onResponse(int status, String stringResponseEntity,
            T responseEntity) {
        super.onResponse(status, stringResponseEntity, responseEntity);
        // The entity is expected to be the same receiver type that sent the request in
        // requestUserVerifiedState.
        GetUserVerfiedStateEntity ge = ((GetUserVerfiedStateNetRecevier)responseEntity).datas;
        row.openMainActivity(ge);
    }


}
