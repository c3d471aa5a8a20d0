package com.galvatro.model.agora;

public class AgoraTokenDetails {
}
