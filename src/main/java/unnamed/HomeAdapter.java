package unnamed;

/**
 * The type of UI2_HomeNoLoginFragment's adapt field, which nothing assigns or reads.
 */
public class HomeAdapter {
}
