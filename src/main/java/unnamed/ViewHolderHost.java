package unnamed;

/**
 * The owner of a notification row holder ({@link ViewInjector}).
 */
interface ViewHolderHost {
}
