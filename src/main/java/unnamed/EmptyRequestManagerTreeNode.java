package unnamed;

/**
 * 空的请求管理
 */
final class EmptyRequestManagerTreeNode implements RequestManagerTreeNode {
}
