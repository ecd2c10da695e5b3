/*
 * Callback given a loop number and the Node stack of a solution.
 */
package com.example.blocks;

import java.util.Stack;

public interface SolutionListener {
	boolean solutionFound(int loop, Stack<Node> solutionNodes);
}
