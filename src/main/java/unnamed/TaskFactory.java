package unnamed;

/**
 * Hands out the {@link TaskRunner} that screens start their background tasks with.
 */
public class TaskFactory {

	private static final TaskRunner RUNNER = new TaskRunner();

	public TaskRunner createRunner() {
		return RUNNER;
	}
}
