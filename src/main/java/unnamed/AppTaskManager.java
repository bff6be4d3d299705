package unnamed;

/**
 * Created by the Application beside its update notifier; no code calls a member of it.
 */
public class AppTaskManager {
}
