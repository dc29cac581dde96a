/*
 * Has no fields, so an instance carries only its type.
 */
package com.garnedor.unions.module.event;

public class LoginEvent {

}
