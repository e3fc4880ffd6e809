// Stand-in for the maker's absent module de.melvelor.commons (tasks); not the original.
package de.melvelor.commons.task;

public interface Task {

	void exec() throws Exception;
}
