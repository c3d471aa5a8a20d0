package com.galvatro.domain.model.agora;

import java.io.Serializable;

public class AgoraDetails implements Serializable {
}
