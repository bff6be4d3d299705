package unnamed;

/**
 * How a {@link ChimoLogPrinter} writes: with the thread's name or not, how many calling methods it
 * adds, and what stands between the tag and a message's own tag.
 */
public class LogConfig {

	final boolean showThreadInfo;
	final int methodCount;
	final String tagSeparator;
	final String tag;

	private LogConfig(Builder builder) {
		showThreadInfo = builder.showThreadInfo;
		methodCount = builder.methodCount;
		tagSeparator = builder.tagSeparator;
		tag = builder.tag;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {
		boolean showThreadInfo = true;
		int methodCount = 2;
		String tagSeparator = "-";
		String tag = "Chimo";

		public Builder setShowThreadInfo(boolean showThreadInfo) {
			this.showThreadInfo = showThreadInfo;
			return this;
		}

		public Builder setMethodCount(int methodCount) {
			this.methodCount = methodCount;
			return this;
		}

		public Builder setTagSeparator(String tagSeparator) {
			this.tagSeparator = tagSeparator;
			return this;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public LogConfig build() {
			return new LogConfig(this);
		}
	}
}
