package unnamed;

import cn.com.dalrelix.JinKuAgency.entity.SearchClientEntity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersScan2Fragment;

import java.util.List;

/**
 * The found clients of {@link CustomersScan2Fragment}, handed to its radar one by one as
 * {@link AnimResultThread} does.
 */
public class ResultAnimThread extends AnimResultThread {

	public ResultAnimThread(CustomersScan2Fragment fragment, List<SearchClientEntity> clients) {
		super(fragment.handler, clients);
	}
}
