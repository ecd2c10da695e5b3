/*
 * Holds one public int for the Node stacks SolutionListener receives.
 */
package com.example.blocks;

public class Node {
	public int applicationData;
}
