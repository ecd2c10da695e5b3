/*
 * An empty class with no fields, methods or constructor beyond the default.
 */
package com.example.blocks;

public class dat {
}
