<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>学习教育</title></head>
<body style="padding:12px;color:#222">
<h3>交通安全学习教育</h3>
<p>驾驶人记满12分后，可在线参加道路交通安全法律法规学习。</p>
</body>
</html>
