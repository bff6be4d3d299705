/*
 * Tree node that keeps a reference to its RequestManagerFragment.
 */
package unnamed;

class FragmentRequestManagerTreeNode implements RequestManagerTreeNode {
  final RequestManagerFragment fragment;

  FragmentRequestManagerTreeNode(RequestManagerFragment fragment) {
    this.fragment = fragment;
  }
}
