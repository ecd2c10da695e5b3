/*
 * Declares no fields or methods; only its type and identity exist.
 */
package com.example.blocks;

public class Tasks_data {
}
