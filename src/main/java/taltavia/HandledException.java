package taltavia;

/**
 * Very simple exception, it is empty
 */
public class HandledException extends Exception{
    
}
