/*
 * Empty class body with no fields, methods or constructors declared.
 */
package unnamed;

class RequestManagerFragment$1 { }
