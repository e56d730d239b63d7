/*
 * Groups the checked failures the sdk raises while loading keys, opening rows and building fields.
 * Each extends Throwable directly rather than Exception, so a catch of Exception does not catch
 * them and callers must name them or catch Throwable.
 */
package com.fenvizo.encrypt.sdk;

public class Error {

    /**
     * Carries the loader's cause when cached key loading fails.
     */
    static public class LoadKeyFailException extends Throwable {

        public LoadKeyFailException(String message, Throwable err) {
            super(message, err);
        }

        public LoadKeyFailException(Throwable err) {
            super(err);
        }
    }

    static public class InvalidFieldNameException extends Throwable {

        public InvalidFieldNameException(String message) {
            super(message);
        }
    }
    
    static public class InvalidFieldValueException extends Throwable {
        public InvalidFieldValueException(String message) {
            super(message);
        }
    }

    static public class NoTablePermissionException extends Throwable {

        public NoTablePermissionException(String message) {
            super(message);
        }
    }
    
    static public class NoFieldPermissionException extends Throwable {
        
        public NoFieldPermissionException(String message) {
            super(message);
        }
    }    
}
