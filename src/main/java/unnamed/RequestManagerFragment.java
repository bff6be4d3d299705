/*
 * A framework Fragment that carries a LifecycleDispatcher and an optional RequestManager for its
 * host. onStart, onStop and onDestroy are forwarded to the dispatcher, and trim and low-memory
 * callbacks go to the request manager once one is set. On attach it asks RequestManagerRetriever
 * for the fragment of the activity's FragmentManager and, unless that is itself, registers as its
 * child; detach undoes the link.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.os.Build;

import java.util.HashSet;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class RequestManagerFragment extends Fragment {
	
	private final LifecycleDispatcher lifecycle;
    private final RequestManagerTreeNode treeNode = new FragmentRequestManagerTreeNode(this);
    private final HashSet<RequestManagerFragment> childFragments =
            new HashSet<RequestManagerFragment>();
    private RequestManager requestManager;
    private RequestManagerFragment parentFragment;
    
    @SuppressLint("ValidFragment")
    RequestManagerFragment(LifecycleDispatcher lifecycle) {
      this.lifecycle = lifecycle;
    }
    
    public RequestManagerFragment() {
      this(new LifecycleDispatcher());
    }
    
    public void setRequestManager(RequestManager requestManager) {
      this.requestManager = requestManager;
    }
    
    LifecycleDispatcher getLifecycle() {
      return lifecycle;
    }
    
    public RequestManager getRequestManager() {
      return requestManager;
    }
    
    public RequestManagerTreeNode getRequestManagerTreeNode() {
      return treeNode;
    }
    
    private void addChildFragment(RequestManagerFragment child) {
      childFragments.add(child);
    }
    
    private void removeChildFragment(RequestManagerFragment child) {
      childFragments.remove(child);
    }
    
    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);
      parentFragment = RequestManagerRetriever.get().getRequestManagerFragment(
          getActivity().getFragmentManager());
      // When the retriever returns this very fragment it is the root, so it is not added to its
      // own children.
      if (parentFragment != this) {
        parentFragment.addChildFragment(this);
      }
    }
    
    @Override
    public void onDetach() {
      super.onDetach();
      // The null check covers a detach with no recorded parent, and clearing the field afterwards
      // keeps a second detach from removing the child again.
      if (parentFragment != null) {
        parentFragment.removeChildFragment(this);
        parentFragment = null;
      }
    }
    
    @Override
    public void onStart() {
      super.onStart();
      lifecycle.start();
    }
    
    @Override
    public void onStop() {
      super.onStop();
      lifecycle.stop();
    }
    
    @Override
    public void onDestroy() {
      super.onDestroy();
      lifecycle.destroy();
    }
    
    @Override
    public void onTrimMemory(int level) {
      // Memory callbacks that arrive before setRequestManager are dropped.
      if (requestManager != null) {
        requestManager.onTrimMemory(level);
      }
    }
    
    @Override
    public void onLowMemory() {
      if (requestManager != null) {
        requestManager.onLowMemory();
      }
    }
}
