// Stands in for the vivo push SDK's pass-through message (com.vivo.push.model): a plain stand-in bean.
package com.vivo.push.model;

public class UnvarnishedMessage {
}
